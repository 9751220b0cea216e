/*
 * Computes collective-agreement payroll provisions. For each employee returned by
 * findColaboradores, it builds one ItemProvisaoDissidio per competence date, stepping from
 * periodoInicial to periodoFinal. Each base comes from getBaseCalculo, which uses the employee's
 * payroll movement for that date, or the nominal salary when there is none, scaled by the indice
 * percentage. The employer charges are then derived from that base, with database access going
 * through the current CoreBdUtil session.
 */
package selverio.service.impl.provisao;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.ItemProvisaoDissidio;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.ProvisaoDissidioColetivo;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;
import selverio.tools.DateUtil;

public class UtilProvisaoDissidioColetivo {

	@SuppressWarnings("unchecked")
	public List createProvisaoDissidioColetivo (ProvisaoDissidioColetivo vo) {

		Double aliqInss = vo.getAliquotaInss();
		Double aliqFgts = vo.getAliquotaFgts();
		Double aliqTerceiros = vo.getAliquotaTerceiros();
		Double aliqRat = vo.getAliquotaRat();
		Double indiceFap = vo.getIndiceFap();

		Date periodoInicial = vo.getPeriodoInicial();
		Date periodoFinal = vo.getPeriodoFinal();
		
		boolean continuar = true;
		
		List<Colaborador> colaboradores = findColaboradores();

		ItemProvisaoDissidio item = null;
		List<ItemProvisaoDissidio> itens = new ArrayList<ItemProvisaoDissidio>();

		Date periodoAux = null;

		for(Colaborador c : colaboradores) {
			periodoAux = periodoInicial;
			continuar = true;
			
			// one item per month from periodoInicial up to periodoFinal
			do {
				// Date.after is false on equality, so a date equal to periodoFinal still gets an
				// item. If periodoInicial is already after periodoFinal, the employee gets no
				// items.
				if(periodoAux.after(periodoFinal)) {
					continuar = false;
				}
				if(continuar) {
					Double baseCalculo = getBaseCalculo(periodoAux, c, vo);

					item = new ItemProvisaoDissidio();
					item.setColaborador(c);
					item.setBaseCalculo(baseCalculo);
					// Worked example with a base of 1000: FGTS at 8 gives 80, RAT at 2 with FAP
					// 1.5 gives 30, third parties at 5.8 give 58, and INSS at 20 gives 200.
					item.setFgts(ContatoFormatUtil.arrredondarNumero((baseCalculo * (aliqFgts / 100)), 2));
					item.setInssEmpresa(getInssEmpresa(baseCalculo, aliqInss, vo));
					item.setRat(ContatoFormatUtil.arrredondarNumero((baseCalculo * indiceFap) * (aliqRat / 100) , 2));
					item.setTerceiros(ContatoFormatUtil.arrredondarNumero((baseCalculo * aliqTerceiros / 100), 2));
					item.setDataCompetencia(periodoAux);
					// The total includes the base itself, so the example above totals 1000 + 80 +
					// 30 + 58 + 200 = 1368.
					item.setTotalProvisao(ContatoFormatUtil.arrredondarNumero((item.getBaseCalculo() + item.getFgts() + item.getRat() + item.getTerceiros() + item.getInssEmpresa()), 2));
					itens.add(item);
				}
				
				periodoAux = DateUtil.nextMonth(periodoAux, 1);
				
			} while(continuar);
		}
		return itens;
	}

	private Double getBaseCalculo(Date periodoInicial, Colaborador c, ProvisaoDissidioColetivo p) {
		String hql = " select distinct m " +
		" from MovimentoFolha m " +
		" where " +
		" m.colaborador = :colaborador " +
		" and " +
		" m.aberturaPeriodo.dataInicio = :periodo " +
		" and " +
		" m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ";

		// uniqueResult throws if more than one movement matches, so each employee may have at most
		// one payroll-sheet movement per period start date.
		MovimentoFolha mov = (MovimentoFolha) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setDate("periodo", periodoInicial).setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).uniqueResult();
		
		if(mov == null) {
			// The base is only the indice share of pay: a salary of 2000 with indice 5 gives 100.
			return ContatoFormatUtil.arrredondarNumero( calcularBasePorSalario(c, periodoInicial) * (p.getIndice() / 100), 2 );
		}
		
		return ContatoFormatUtil.arrredondarNumero(  calcularBaseEvento(mov) * (p.getIndice() / 100), 2);
		
	}

	@SuppressWarnings("unchecked")
	private List findColaboradores() {
		String hql = " select distinct c " +
		" from Colaborador c " +
		" where " +
		" c.ativo = :sim " +
		" and " +
		" c.dataDemissao is null " +
		" and " +
		" c.tipoColaborador.identificador = :empregado";

		// Only active employees with no dismissal date and a type identifier of 0 are returned, as
		// a raw List.
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empregado", 0L).setShort("sim", (short)1).list();

	}

	private Double calcularBaseEvento(MovimentoFolha mov){
		Double retorno = 0d;
		for(ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
			// Only events flagged to compose the agreement are counted. Type 0 adds and any other
			// type subtracts, so 3000 of type 0 and 200 of another type yield 2800, and no
			// qualifying item yields 0.
			if(i.getEventoColaborador().getTipoCalculoEvento().getCompoeDissidioColetivo().equals((short)1)) {

				if(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short)0)) {
					retorno += i.getValor();
				}
				else {
					retorno -= i.getValor();
				}
			}
		}
		return retorno;
	}

	private Double calcularBasePorSalario(Colaborador c, Date periodoInicial){
		return new UtilCalculoFolhaPagamento().findSalarioNominal(c, periodoInicial);
	}

	private Double getInssEmpresa(Double baseCalculo, Double aliqInss, ProvisaoDissidioColetivo vo) {

		// Without relief the full INSS rate applies; with relief only the remaining share is kept.
		// For example, base 1000, rate 20 and relief 40 give 200, then 120.
		if(vo.getPossuiDesoneracao().equals((short)0)) {

			return ContatoFormatUtil.arrredondarNumero(baseCalculo * (aliqInss / 100), 2);
		}

		Double percDesoneracao = vo.getPercDesoneracao();
		percDesoneracao = 100 - percDesoneracao;
		Double valorInss = ContatoFormatUtil.arrredondarNumero(baseCalculo * (aliqInss / 100), 2);
		
		return ContatoFormatUtil.arrredondarNumero((valorInss * (percDesoneracao / 100)), 2);
	}
}
