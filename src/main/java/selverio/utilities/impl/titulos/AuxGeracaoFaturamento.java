/*
 * Builds the single title for a CT-e invoice in a billing generation run. The client's billing
 * record is fetched through the client service and supplies the plan account and representative.
 * The management-accounting entries are delegated to the shared utility, keyed by the operation
 * type. Service failures surface as ExceptionGeracaoTitulos.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ClienteFaturamento;
import selverio.model.vo.FaturaCte;
import selverio.model.vo.GeracaoFaturamento;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Representante;
import selverio.model.vo.TipoOperacaoGeracaoFaturamento;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.cliente.ServiceCliente;
import selverio.utilities.CoreUtilityFactory;

class AuxGeracaoFaturamento {

	/**
	 * Returns a one-element list holding either the given title, overwritten, or a new one when t
	 * is null.
	 */
	public List criarTitulos(TipoOperacaoGeracaoFaturamento ti, GeracaoFaturamento vo, FaturaCte f, Titulo t) throws ExceptionGeracaoTitulos {
		try {

			List l = new ArrayList();
			if (t == null)
				t = new Titulo();

			t.setFaturaCte(f);
			t.setPessoa(f.getPessoa());
			// The destination portfolio comes from the invoice's person, while the issuing
			// portfolio comes from the generation run.
			t.setCartCobrancaDestino(f.getPessoa().getCarteiraCobranca());
			t.setPagRec((short) 1);
			t.setTipoDoc(vo.getTipoDoc());
			t.setCarteiraCobranca(vo.getCarteiraCobranca());
			// The lookup result, its client and its representative are dereferenced below without
			// checks, so the client must have a billing record.
			ClienteFaturamento c = buscarClienteFaturamento(f.getPessoa());

			t.setProvisao((short) 1);

			t.setDataVencimento(f.getDataVencimento());
			t.setDataVencimentoBase(f.getDataVencimento());
			t.setDataEmissao(vo.getDataEmissao());

			t.setValor(f.getVlrFatura());
			t.setDataCadastro(vo.getDataCadastro());
			t.setEmpresa(vo.getEmpresa());

			t.setPlanoConta(c.getCliente().getPlanoConta());

			t.setTipoPessoa((short) 1);
			// The value is the invoice total, but the open balance is the amount to receive, so
			// the two can differ.
			t.setSaldo(f.getValorReceber());

			t.setDataCompetencia(vo.getDataEmissao());

			t.setNumParcTituloEstnota(Short.parseShort("1"));

			// The commission base is the title value, so setValor must already have run.
			t.setRepresentantes(getTituloRepresentante(c.getRepresentante(), t, c.getRepresentante().getPercentualComissao(), t.getValor()));


			t.setObservacao("CTe: " + f.getPessoa() + " (1/1");

			// Entries are generated last because the utility reads the fully filled title.
			t.setLancCtbGerencial(gerarLancamentoCtbGerencial(ti, t));
			l.add(t);

			return l;
		} catch (ExceptionService ex) {
			throw new ExceptionGeracaoTitulos(ex.getMessage(), ex);
		}

	}

	private List<LancamentoCtbGerencial> gerarLancamentoCtbGerencial(TipoOperacaoGeracaoFaturamento ti, Titulo t) {
		return CoreUtilityFactory.getUtilityLancamentosGerenciais().gerarLancamentoCtbGerencial(ti, t);		
	}

	/**
	 * The client is looked up by the person's identifier, passed as the request attribute
	 * "pessoa".
	 */
	private static ClienteFaturamento buscarClienteFaturamento(Pessoa p) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("pessoa", p.getIdentificador());
		ClienteFaturamento c = (ClienteFaturamento) CoreServiceFactory.getServiceCliente().execute(r, ServiceCliente.FIND_CLIENTE_FATURAMENTO);
		return c;
	}

	/**
	 * Percentage and base are copied only when positive, so null or zero leaves those fields at
	 * their default value.
	 */
	private static List<TituloRepresentante> getTituloRepresentante(Representante representante, Titulo titulo, Double percentual, Double vrBaseCalculoPercentual) {

		List<TituloRepresentante> lista = new ArrayList<TituloRepresentante>();
		TituloRepresentante t = new TituloRepresentante();
		t.setRepresentante(representante);
		t.setTitulo(titulo);

		if (percentual != null && percentual > 0)
			t.setPercComissao(percentual);

		if (vrBaseCalculoPercentual != null && vrBaseCalculoPercentual > 0)
			t.setVrBCComissao(vrBaseCalculoPercentual);

		lista.add(t);
		return lista;
	}

}
