/*
 * Turns the INSS, RAT and Senar amounts stored on an own-issued invoice into extra provisional
 * titles and appends them to the caller's title list. calcularTitulosImpostosCooperados handles
 * the three amounts in a fixed order. For each positive amount it checks the accounts set in
 * EmpresaContabilidade, picks a due date through getDataTitulo and a person, then builds the title
 * with getTituloCooperado. That builder attaches one management entry and takes the title's
 * direction from getPagRec.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.Titulo;

public class AuxTitulosCooperados {

	/**
	 * Mutates titulos in place and returns nothing. Any amount that is zero or negative produces
	 * no title; valorTotalNota is not read.
	 */
	public void calcularTitulosImpostosCooperados(List titulos,
			NotaFiscalPropria vo, Double valorTotalNota,
			OpcoesFinanceiras op, EmpresaContabilidade cont) throws ExceptionGeracaoTitulos {
		// New titles are collected here and only added to titulos at the very end, so an exception
		// on RAT or Senar leaves the caller's list without the INSS title either.
		List ret = new ArrayList();
		String serie = vo.getSerie();
		Integer nrNota = vo.getNumeroNota();
		double vrInssNaoRetido = 0;
		double vrRAT = 0;
		double vrSenar = 0;
		Date date = null;
		
		if (vo instanceof NotaFiscalPropria) {
			vrInssNaoRetido = vo.getValoresNfPropria().getValorInssNaoRetido();
			vrRAT = vo.getValoresNfPropria().getValorRAT();
			vrSenar = (vo.getValoresNfPropria().getValorSenar());
			date = vo.getDataEmissaoNota();
		} 

		String meio = "";
		String end = "Para isto informe os dados necessarios no recurso Empresa Contabilidade.";
		String start = "O mentor pode criar títulos a pagar para os impostos retidos. ";
		Date dataTitulo = null;
		Pessoa pessoaTitulo = null;
		// Starts at 1 and becomes the highest parcel number already present. With existing parcels
		// 1, 2 and 3, INSS gets 4, RAT 5 and Senar 6. If INSS is zero, RAT gets 4, and with an
		// empty list the first tax title gets 2.
		Short numTitulo = 1;
		for (Object o : titulos) {
			Titulo t = (Titulo) o;
			if (t.getNumParcTituloEstnota() > numTitulo)
				numTitulo = t.getNumParcTituloEstnota();
		}
		
		//INSS 
		if (vrInssNaoRetido > 0) {
			// Both the ledger and the management account are required, because getTituloCooperado
			// needs the first for the title and the second for its management entry.
			if (cont.getPlanoContaInss() == null
					|| cont.getPlanoInssGerencial() == null) {
				meio = "Imposto INSS. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			// Incremented only after the account check passes, so parcel numbers stay consecutive
			// across the taxes that are generated.
			numTitulo++;
			// A configured day above zero moves the due date to that day of the month after
			// emission. Otherwise the title falls due on the emission date itself.
			if (cont.getDiaInss() != null && cont.getDiaInss() > 0) {
				dataTitulo = getDataTitulo(cont.getDiaInss(), date);
			} else {
				dataTitulo = vo.getDataEmissaoNota();
			}
			// Falls back to the invoice client's person when no specific payee is configured for
			// this tax; the same rule applies to RAT and Senar below.
			if (cont.getPessoaInss() != null) {
				pessoaTitulo = cont.getPessoaInss();
			} else {
				pessoaTitulo = vo
						.getUnidadeFatCliente().getCliente().getPessoa();
			}

			ret.add(getTituloCooperado(pessoaTitulo, cont.getPlanoContaInss(),
					cont.getPlanoInssGerencial(), vo,
					"INSS de cooperado para a nota propria " + serie + " - "
							+ nrNota + ", pessoa: "
							+ pessoaTitulo.getNome(), vrInssNaoRetido,
					dataTitulo, numTitulo, op));
		}

		//RAT
		if (vrRAT > 0) {
			if (cont.getPlanoContaRAT() == null
					|| cont.getPlanoGerencialRAT() == null) {
				meio = "Imposto RAT. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			if (cont.getDiaRAT() != null && cont.getDiaRAT() > 0) {
				dataTitulo = getDataTitulo(cont.getDiaRAT(), date);
			} else {
				dataTitulo = vo.getDataEmissaoNota();
			}
			if (cont.getPessoaRAT() != null) {
				pessoaTitulo = cont.getPessoaRAT();
			} else {
				pessoaTitulo = vo
						.getUnidadeFatCliente().getCliente().getPessoa();
			}

			ret.add(getTituloCooperado(pessoaTitulo, 
					cont.getPlanoContaRAT(),
					cont.getPlanoGerencialRAT(), 
					vo, 
					"RAT de cooperado para a nota propria " + serie + " - "
							+ nrNota + ", pessoa: "
							+ pessoaTitulo.getNome(), 
					vrRAT,
					dataTitulo, 
					numTitulo, 
					op));
		}

		//SENAR
		if (vrSenar > 0) {
			if (cont.getPlanoContaSenar() == null
					|| cont.getPlanoGerencialSenar() == null) {
				meio = "Imposto Senar. ";
				throw new ExceptionGeracaoTitulos(start + meio + end);
			}
			numTitulo++;
			if (cont.getDiaSenar() != null && cont.getDiaSenar() > 0) {
				dataTitulo = getDataTitulo(cont.getDiaSenar(), date);
			} else {
				dataTitulo = vo.getDataEmissaoNota();
			}
			if (cont.getPessoaSenar() != null) {
				pessoaTitulo = cont.getPessoaSenar();
			} else {
				pessoaTitulo = vo
						.getUnidadeFatCliente().getCliente().getPessoa();
			}

			ret.add(getTituloCooperado(pessoaTitulo, cont.getPlanoContaSenar(),
					cont.getPlanoGerencialSenar(), vo,
					"Senar de cooperado para a nota propria " + serie + " - "
							+ nrNota + ", pessoa: "
							+ pessoaTitulo.getNome(), vrSenar,
					dataTitulo, numTitulo, op));
		}
		// The appended titles follow the existing ones in order INSS, RAT, Senar, skipping any
		// whose amount was not positive.
		titulos.addAll(ret);
	}

	@SuppressWarnings("unused")
	private static Titulo getTituloCooperado(Pessoa p, PlanoConta pc,
			PlanoContaGerencial pcGer, NotaFiscalPropria nota, String obs,
			Double valor, Date dataTitulo, Short num, OpcoesFinanceiras op) {
		// A null due date becomes the current moment. The due date, base due date and the
		// management entry's dates all share this single value.
		dataTitulo = dataTitulo != null ? dataTitulo : new Date();
		Titulo t = new Titulo();
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setDataCadastro(new Date());
		NotaFiscalPropria vo = nota;
		t.setDataEmissao(vo.getDataEmissaoNota());
		t.setDataCompetencia(vo.getDataEntradaSaida());
		t.setEmpresa(vo.getEmpresa());
		t.setNotaFiscalPropria(vo);
		t.setDataVencimento(dataTitulo);
		t.setDataVencimentoBase(dataTitulo);
		t.setNaoCompoeFluxo((short) 0);
		t.setObservacao(obs);
		t.setPagRec(getPagRec(nota));
		t.setPercJurosMes(0.0);
		t.setPessoa(p);
		t.setNumParcTituloEstnota(num);
		t.setPlanoConta(pc);
		t.setProvisao((short) 1);
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setTipoPessoa((short) 8);
		t.setValor(valor);
		t.setVrAbatimento(0.0);
		t.setVrDescontoCondicional(0.0);
		t.setVrIofPago(0.0);
		t.setVrJurosDia(0.0);

		// Exactly one management entry is attached, for the full title value and with the title's
		// observation text as its history, so both records describe the same tax.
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
	 * Keeps the time of day from data and moves one calendar month forward before setting the day.
	 * For example, an emission on the 20th with dia 10 yields the 10th of the following month.
	 */
	private static Date getDataTitulo(Short dia, Date data) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(data);
		// The calendar is lenient by default, so a day past the target month's end rolls over. For
		// example, dia 31 in a 30-day month gives the 1st of the month after.
		if (dia != null && dia > 0) {
			g.add(Calendar.MONTH, 1);
			g.set(Calendar.DAY_OF_MONTH, dia);
		}
		return g.getTime();
	}
	
	/**
	 * An operation nature with entradaSaida equal to 1 maps to 0, and every other value maps to 1.
	 */
	private static Short getPagRec(NotaFiscalPropria nota) {
		if (nota.getNaturezaOperacao().getEntradaSaida()==1)
			return 0;
		else
			return 1;
	}
}
