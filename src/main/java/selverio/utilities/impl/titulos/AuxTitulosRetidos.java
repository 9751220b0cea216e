/*
 * Creates payable titles for the taxes withheld on an own or third-party invoice and adds them to
 * that invoice's title list. calcularTitulosRetidos sums ten withheld amounts from each item's
 * fiscal book entry. For each positive amount it requires a person, an account plan and a
 * managerial plan in EmpresaContabilidade, and throws if any is missing. Each withheld title takes
 * the next parcel number, a due date from the configured day, and its own managerial entry built
 * by getTituloRetido. The existing titles are then reduced in proportion to the withheld total,
 * and the new titles are appended.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.Titulo;

class AuxTitulosRetidos {
	
	void calcularTitulosRetidos(List titulos, Object vo, Double valorTotalNota, OpcoesFinanceiras op, EmpresaContabilidade cont ) throws ExceptionGeracaoTitulos{
		List ret = new ArrayList();
		// vo must be a NotaFiscalPropria or a NotaFiscalTerceiros; any other type fails the cast
		// to NotaFiscalTerceiros.
		String serie = vo instanceof NotaFiscalPropria ? ((NotaFiscalPropria)vo).getSerie() :  ((NotaFiscalTerceiros)vo).getSerie();
		Integer nrNota = vo instanceof NotaFiscalPropria ? ((NotaFiscalPropria)vo).getNumeroNota() :  ((NotaFiscalTerceiros)vo).getNumeroNota();
		
		// Each accumulator sums one tax over all items; every item's getItemNotaLivroFiscal must
		// be non-null.
		double vrIss=0, vrInss=0, vrIrrf=0, vrLei10833 = 0, vrFunrural = 0, vrOutros = 0, vrPis = 0, vrCofins = 0, vrContSocial = 0, vrSestSenat = 0;
		Date date = null;
		if (vo instanceof NotaFiscalPropria){
			for (Object o : ((NotaFiscalPropria) vo).getItensNotaPropria()) {
				ItemNotaFiscalPropria in = (ItemNotaFiscalPropria)o;
				vrIss += in.getItemNotaLivroFiscal().getVrIss();
				vrInss += in.getItemNotaLivroFiscal().getVrInss();
				vrIrrf += in.getItemNotaLivroFiscal().getVrIrrf();
				vrLei10833 += in.getItemNotaLivroFiscal().getVrLei10833();
				vrFunrural += in.getItemNotaLivroFiscal().getVrFunrural();
				vrOutros += in.getItemNotaLivroFiscal().getVrOutros();
				vrPis += in.getItemNotaLivroFiscal().getVrPisSt();
				vrCofins += in.getItemNotaLivroFiscal().getVrCofinsSt();
				vrContSocial += in.getItemNotaLivroFiscal().getVrContSoc();
				vrSestSenat += in.getItemNotaLivroFiscal().getValorSestSenat();
			}
			// This date is the base for every due date: the entry/exit date on own invoices and
			// the entry date on third-party ones.
			date = ((NotaFiscalPropria)vo).getDataEntradaSaida();
		}else if (vo instanceof NotaFiscalTerceiros){
			for (Object o : ((NotaFiscalTerceiros) vo).getItemNotaTerceiros()) {
				ItemNotaTerceiros in = (ItemNotaTerceiros)o;
				vrIss += in.getItemNotaLivroFiscal().getVrIss();
				vrInss += in.getItemNotaLivroFiscal().getVrInss();
				vrIrrf += in.getItemNotaLivroFiscal().getVrIrrf();
				vrLei10833 += in.getItemNotaLivroFiscal().getVrLei10833();
				vrFunrural += in.getItemNotaLivroFiscal().getVrFunrural();
				vrOutros += in.getItemNotaLivroFiscal().getVrOutros();
				vrPis += in.getItemNotaLivroFiscal().getVrPisSt();
				vrCofins += in.getItemNotaLivroFiscal().getVrCofinsSt();
				vrContSocial += in.getItemNotaLivroFiscal().getVrContSoc();
				vrSestSenat += in.getItemNotaLivroFiscal().getValorSestSenat();
			}
			date = ((NotaFiscalTerceiros)vo).getDataEntrada();
		}
		
		// The error message is assembled as start + meio + end, with meio naming the tax whose
		// configuration is missing.
		String meio = "";
		String end = "Para isto configure esta opção no cadastro da Empresa, em Empresa Contabilidade.";
		String start = "O mentor pode criar títulos a pagar para os impostos retidos. ";
		
		Date  dataTitulo = null;
		// numTitulo starts at 1 and is raised to the highest existing parcel number. Example:
		// existing parcels 1, 2 and 3 make ISS parcel 4 and INSS parcel 5; a tax whose total is
		// zero consumes no number.
		Short numTitulo = 1;
		//Encontrando o ultimo número de titulo nota
		for (Object o : titulos) {
			Titulo t = (Titulo) o ; 
			if (t.getNumParcTituloEstnota() > numTitulo)
				numTitulo = t.getNumParcTituloEstnota();
		}
		// The order of these blocks fixes the parcel numbering order. A missing configuration
		// throws before titulos is touched, because new titles are kept in ret and existing values
		// are only reduced after every check has passed.
		if (vrIss > 0){
			if (cont.getPessoaIss() == null || cont.getPlanoContaIss()==null || cont.getPlanoIssGerencial() == null){
				meio = "Imposto ISS. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaIss(), date);
			ret.add(getTituloRetido(cont.getPessoaIss(), cont.getPlanoContaIss(), cont.getPlanoIssGerencial(), vo, "ISS retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaIss().getNome(), vrIss, dataTitulo, numTitulo, op));
		}
		if (vrInss > 0){
			if (cont.getPessoaInss() == null || cont.getPlanoContaInss() == null || cont.getPlanoInssGerencial() == null){
				meio = "Imposto INSS. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaInss(), date);
			// This INSS title carries INSS only; Sest/Senat gets its own title
			// below.
			ret.add(getTituloRetido(cont.getPessoaInss(), cont.getPlanoContaInss(), cont.getPlanoInssGerencial(), vo, "INSS retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaInss().getNome(),vrInss, dataTitulo, numTitulo, op));
		}
		if (vrIrrf > 0){
			if (cont.getPessoaIrrf() == null || cont.getPlanoContaIrrf() == null || cont.getPlanoIrrfGerencial() == null) {
				meio = "Imposto IRRF. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaIrrf(), date);
			ret.add(getTituloRetido(cont.getPessoaIrrf(), cont.getPlanoContaIrrf(), cont.getPlanoIrrfGerencial(), vo, "IRRF retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaIrrf().getNome(),vrIrrf, dataTitulo, numTitulo, op));
		}
		if (vrLei10833 > 0){
			if (cont.getPessoaLei10833() == null || cont.getPlanoContaLei10833() == null || cont.getPlanoLei10833Gerencial() == null) {
				meio = "Imposto LEI 10833. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaLei10833(), date);
			ret.add(getTituloRetido(cont.getPessoaLei10833(), cont.getPlanoContaLei10833(), cont.getPlanoLei10833Gerencial(), vo, "Lei 10833 retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaLei10833().getNome(),vrLei10833, dataTitulo, numTitulo, op));
		}
		if (vrOutros > 0){
			if (cont.getPessoaOutros() == null || cont.getPlanoContaOutros() == null || cont.getPlanoOutrosGerencial() == null){
				meio = "Imposto Outros. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaOutros(), date);
			ret.add(getTituloRetido(cont.getPessoaOutros(), cont.getPlanoContaOutros(), cont.getPlanoOutrosGerencial(), vo, "Outros impostos retidos para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaOutros().getNome(),vrOutros, dataTitulo, numTitulo, op));
		}
		if (vrPis > 0){
			if (cont.getPessoaPis() == null || cont.getPlanoContaPis() == null || cont.getPlanoPisGerencial() == null){
				meio = "Imposto Pis. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaPis(), date);
			ret.add(getTituloRetido(cont.getPessoaPis(), cont.getPlanoContaPis(), cont.getPlanoPisGerencial(), vo, "Pis retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaPis().getNome(),vrPis, dataTitulo, numTitulo, op));
		}
		if (vrCofins > 0){
			if (cont.getPessoaCofins() == null || cont.getPlanoContaCofins() == null || cont.getPlanoCofinsGerencial() == null){
				meio = "Imposto Cofins. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaCofins(), date);
			ret.add(getTituloRetido(cont.getPessoaCofins(), cont.getPlanoContaCofins(), cont.getPlanoCofinsGerencial(), vo, "Cofins retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaCofins().getNome(),vrCofins, dataTitulo, numTitulo, op));
		}
		if (vrContSocial > 0){
			if (cont.getPessoaContribSoc() == null || cont.getPlanoContaContSoc() == null || cont.getPlanoContSocGerencial() == null){
				meio = "Imposto Contrib. Social. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaContribSoc(), date);
			ret.add(getTituloRetido(cont.getPessoaContribSoc(), cont.getPlanoContaContSoc(), cont.getPlanoContSocGerencial(), vo,"Cont. Social retido NF Terc. " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaContribSoc().getNome(), vrContSocial, dataTitulo, numTitulo, op));
		}
		if (vrFunrural > 0){
			if (cont.getPessoaFunrural() == null || cont.getPlanoContaFunrural()==null || cont.getPlanoFunruralGerencial() == null){
				meio = "Imposto Funrural. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaFunrural(), date);
			ret.add(getTituloRetido(cont.getPessoaFunrural(), cont.getPlanoContaFunrural(), cont.getPlanoFunruralGerencial(), vo, "Funrural retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaFunrural().getNome(), vrFunrural, dataTitulo, numTitulo, op));
		}
		if (vrSestSenat > 0){
			if (cont.getPessoaSestSenat() == null || cont.getPlanoContaSestSenat() == null || cont.getPlanoSestSenatGerencial() == null){
				meio = "Imposto Sest/Senat. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			dataTitulo = getDataTitulo(cont.getDiaSestSenat(), date);
			ret.add(getTituloRetido(cont.getPessoaSestSenat(), cont.getPlanoContaSestSenat(), cont.getPlanoSestSenatGerencial(), vo, "Sest/Senat retido para a nota de Terceiros " + serie + " - " + nrNota + ", pessoa: " + cont.getPessoaSestSenat().getNome(), vrSestSenat, dataTitulo, numTitulo, op));
		}
		
		// Example: 150 withheld on a note total of 1000 gives perc 0.15, so an existing title of
		// 500 becomes 425; the titles are reduced only when something was withheld.
		Double valorTotal = vrCofins + vrContSocial + vrFunrural + vrInss + vrSestSenat + vrIrrf + vrIss + vrLei10833 + vrOutros + vrPis;
		if (valorTotal > 0){
			Double perc = valorTotal/valorTotalNota;
			for (Object ob : titulos) {
				Titulo t = (Titulo)ob ;
				t.setValor(t.getValor() - (t.getValor()  * perc));
			}
		}
		
		// The withheld titles are appended after the reduction loop, so they keep their full tax
		// value.
		titulos.addAll(ret);
	
	}
	
	/**
	 * Builds a payable title (pagRec 0, provision 1, tipoPessoa 8) with the invoice's emission
	 * date, competence date and company. A null due date becomes the current date. It attaches one
	 * managerial entry with the same value and history, dated at the due date.
	 */
	private static Titulo getTituloRetido(Pessoa p, PlanoConta pc, PlanoContaGerencial pcGer, Object nota, String obs, Double valor, Date dataTitulo, Short num, OpcoesFinanceiras op){
		dataTitulo = (dataTitulo != null) ? dataTitulo : new Date();
		Titulo t = new Titulo();
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setDataCadastro(new Date());
		if (nota instanceof NotaFiscalPropria){
			NotaFiscalPropria vo = (NotaFiscalPropria) nota;
			t.setDataEmissao(vo.getDataEmissaoNota());
			t.setDataCompetencia(vo.getDataEntradaSaida());
			t.setEmpresa(vo.getEmpresa());
			t.setNotaFiscalPropria(vo);
		}else if (nota instanceof NotaFiscalTerceiros){
			NotaFiscalTerceiros vo = (NotaFiscalTerceiros) nota;
			t.setDataEmissao(vo.getDataEmissao());
			t.setDataCompetencia(vo.getDataEntrada());
			t.setEmpresa(vo.getEmpresa());
			t.setNotaFiscalTerceiros(vo);
		}
		t.setDataVencimento(dataTitulo);
		t.setDataVencimentoBase(dataTitulo);
		t.setNaoCompoeFluxo((short)0);
		t.setNumParcTituloEstnota((short)1);
		t.setObservacao(obs);
		t.setPagRec((short)0);
		t.setPercJurosMes(0d);
		t.setPessoa(p);
		// This parcel number replaces the 1 set a few lines above, so each withheld title keeps
		// the number chosen by the caller.
		t.setNumParcTituloEstnota(num);
		t.setPlanoConta(pc);
		t.setProvisao((short)1);
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setTipoPessoa((short)8);
		t.setValor(valor);
		t.setVrAbatimento(0d);
		t.setVrDescontoCondicional(0d);
		t.setVrIofPago(0d);
		t.setVrJurosDia(0d);
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setPlanoContaGerencial(pcGer);
		l.setDataCadastro(dataTitulo);
		l.setDataPrevista(dataTitulo);
		l.setTipoLancamento((short) 0);
		l.setDebCred((short) 0);
		l.setEmpresa(t.getEmpresa());
		l.setHistorico(obs);
		l.setValor(valor);
		List aux = new ArrayList();
		aux.add(l);
		t.setLancCtbGerencial(aux);
		return t;
	}
	
	/**
	 * With a positive day, moves the date one month forward and then sets that day. Example: 15
	 * March with day 10 gives 10 April. A null or zero day returns the base date unchanged.
	 * Because the calendar is lenient by default, day 31 after 31 January in a non-leap year rolls
	 * to 3 March.
	 */
	private static Date getDataTitulo(Short dia, Date data) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(data);
		if (dia != null && dia > 0) {
			g.add(GregorianCalendar.MONTH, 1);
			g.set(GregorianCalendar.DAY_OF_MONTH, dia);
		}
		return g.getTime();
	}
	

}
