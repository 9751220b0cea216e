/*
 * Splits a renegotiation into new installment titles. The summed balance of the original titles,
 * plus embedded interest and fine, is divided evenly across installments. Each installment gets
 * its own dates, its value, its shares of additional, discount, fine and interest, and commission
 * entries rebuilt from the originals' representatives. Only after all installments exist are
 * commission entries merged per representative and rate, interest and discount rates applied to
 * receivables, and management accounting entries created for both the original and the new titles.
 */
package selverio.utilities.impl.titulos;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.RenegociacaoTitulos;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

public class AuxRenegociacaoTitulos {

	/**
	 * Returns the new titles in installment order; listTitulos must be non-empty because its first
	 * entry supplies person, account plan, company and type fields for every installment.
	 */
	public List criarTitulos(RenegociacaoTitulos vo, OpcoesFinanceiras op, List<Titulo> listTitulos) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		Titulo titulo = listTitulos.get(0);
		Short nrParcela = 1;
		Double valorDesconto = 0d;
		Double valorMultaEmbutida = 0d;
		Double valorJurosEmbutido = 0d;
		Double valorAdicional = 0d;
		// Per-installment base share, rounded to cents; e.g. balance 100 with no embedded charges
		// over 3 installments gives 33.33, and the last installment later absorbs the rounding
		// remainder.
		Double saldoTituloRateado = ContatoFormatUtil.arrredondarNumero(((getSaldoTitulo(listTitulos) + vo.getJurosEmbutidos() + vo.getMultaEmbutida()) / vo.getNrParcelas()), 2);
		Date lastDate = vo.getDataEmissao();
		Double valorTitulo=0d;
		Date dataVencimento = null;
		for (int i = 0; i < vo.getNrParcelas(); i++) {	
			Date dataEmissao = null;						
			Date dataCompetencia = null;						
			// With variarDtCompVenc equal to 0, emission and competence dates stay the same for
			// all installments and only the due date moves; otherwise all three move per
			// installment.
			if (vo.getVariarDtCompVenc().equals((short)0)){
				dataEmissao = vo.getDataEmissao();
				dataCompetencia = vo.getDataCompetencia();
				if (i==0){
					dataVencimento = vo.getDataVencInicial();
					lastDate = vo.getDataVencInicial();
				}else
					if (vo.getGerarDataFixa().equals((short)1)){
						Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataVencInicial());
						dataVencimento = dt;
						lastDate= dt;
					}
					else
						dataVencimento = ContatoDateUtil.nextPreviousDays(vo.getDataVencInicial(), i * vo.getDiasEntreParcelas());
			}else {
				// These values are replaced for the first installment and in the day-interval
				// mode, so they only survive in fixed-date mode for installments after the first.
				dataEmissao  = ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao());
				dataCompetencia  = ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao());
				if (i==0){
					dataVencimento = vo.getDataVencInicial();
					dataCompetencia = vo.getDataCompetencia();
					dataEmissao = vo. getDataEmissao();
				}else
					if (vo.getGerarDataFixa().equals((short)1)){
						Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao());
						// Here the due date is the initial due date plus i months, while lastDate
						// follows the emission-date chain instead of the due dates.
						dataVencimento = DateUtil.nextMonth(vo.getDataVencInicial(),i);
						lastDate= dt;
					}
					else{
						dataVencimento = ContatoDateUtil.nextPreviousDays(vo.getDataVencInicial(), i * vo.getDiasEntreParcelas());
						dataCompetencia = ContatoDateUtil.nextPreviousDays(vo.getDataEmissao(), i * vo.getDiasEntreParcelas());
						dataEmissao = ContatoDateUtil.nextPreviousDays(vo.getDataEmissao(), i * vo.getDiasEntreParcelas());
					}
			}
		    
			// The last installment is detected by nrParcela reaching nrParcelas; with a single
			// installment it keeps the rounded share, which is the full amount divided by one.
			if (nrParcela.equals(vo.getNrParcelas().shortValue()) && vo.getNrParcelas() > 1)
				valorTitulo = getValorUltimaParcela(listTitulos,vo,saldoTituloRateado);
			else
				valorTitulo = saldoTituloRateado;

/*A ultima parcela recebe o restante dos valores (adicional, desconto, multa e juros embutidos) ainda nao distribuidos nas parcelas anteriores*/
			
			if (nrParcela.equals(vo.getNrParcelas().shortValue()) && vo.getNrParcelas() > 1){
				// Remainders are computed against the installments already built in titulos, so
				// each total adds up exactly to the request's value; e.g. discount 10 over 3
				// installments gives 3.33, 3.33 and 3.34.
				valorAdicional = getValorAdicionalUltimaParcela(titulos,vo);
				valorDesconto = getValorDescontUltimaParcela(titulos,vo);
				valorMultaEmbutida = getValorMultaEmbutida(titulos,vo);
				valorJurosEmbutido =  getValorJurosEmbutida(titulos,vo);
			}
			
			else{
				valorAdicional = ContatoFormatUtil.arrredondarNumero((vo.getValorAdicional() / vo.getNrParcelas()), 2);
				valorDesconto =  ContatoFormatUtil.arrredondarNumero((vo.getDesconto() / vo.getNrParcelas()), 2);
				valorMultaEmbutida = ContatoFormatUtil.arrredondarNumero((vo.getMultaEmbutida() / vo.getNrParcelas()), 2);
				valorJurosEmbutido = ContatoFormatUtil.arrredondarNumero((vo.getJurosEmbutidos()/ vo.getNrParcelas()), 2);
			}
			
			Titulo t = new AuxTitulos().newTitulo(titulo.getPessoa(), titulo.getPlanoConta(),(short)8, titulo.getPagRec(), titulo.getProvisao(), dataVencimento, vo.getObservacao(), dataEmissao ,
								dataEmissao, new Date(), dataCompetencia, titulo.getEmpresa(), op, nrParcela, vo.getNrParcelas(), valorTitulo, vo.getMulta(), valorMultaEmbutida,  vo.getJuros(), valorJurosEmbutido,valorAdicional,valorDesconto);
			// Commission entries are built after t exists so that each entry can point to this new
			// title.
			t.setRepresentantes(getTitulosRepresentante(listTitulos,vo,nrParcela,t));
			t.setRenegociacaoTitulos(vo);
			t.setCarteiraCobranca(vo.getCarteiraCobranca());
			nrParcela++;
			titulos.add(t);
		}
		// Merging must follow the loop because each title's representative list is final only
		// after getTitulosRepresentante has run for it.
		aglutinarComissaoReprsentante(titulos);
		setarPercJuros(titulos,op);
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criaLancamentoCtbGerencialRenegociacaoTitulos(listTitulos, titulos, vo);		
		return titulos;
	}



	/**
	 * Last-installment commission base: the full scaled base minus the rounded share already taken
	 * by each earlier installment.
	 */
	private Double getVrBCComissao(TituloRepresentante t, Double vrBCComissao,
			RenegociacaoTitulos vo) {
		Double valor = 0d;
		valor = t.getVrBCComissao() - (vrBCComissao * (vo.getNrParcelas().intValue() -1));
		return ContatoFormatUtil.arrredondarNumero(valor, 2);
	}

	/**
	 * Only receivables (pagRec 1) get rates; daily interest is value times monthly percent over
	 * 100 divided by 30, e.g. 300 at 2% gives 0.2. The fine percentage is left unchanged when the
	 * options have none.
	 */
	private void setarPercJuros(List titulos,OpcoesFinanceiras op) {		
		for (Object titulo : titulos) {
			Titulo t = (Titulo) titulo;
			if (t.getPagRec() == 1){
				if (op.getPercJurosMes() != null){
					t.setPercJurosMes(op.getPercJurosMes());
					t.setVrJurosDia((t.getValor() * (t.getPercJurosMes() / 100)) / 30);
				}else{
					t.setPercJurosMes(0D);
					t.setVrJurosDia(0D);
				}
				if (op.getPercDescMes() != null)
					t.setPercDescontoMes(op.getPercDescMes());
				else
					t.setPercDescontoMes(0d);				
				if (op.getPercMulta() != null)
					t.setPercMulta(op.getPercMulta());
			}

		}		
	}

	/**
	 * Sum of the current balances of the given titles; an empty list yields 0.
	 */
	private Double getSaldoTitulo(List<Titulo> listTitulos) {
		Double valorSaldo = 0D;
		for (Titulo t : listTitulos) {
			valorSaldo += t.getSaldo();
		}
		return valorSaldo;
	}

	/**
	 * Total minus the rounded share times (n-1), e.g. 100 - 33.33*2 = 33.34, so the installments
	 * add up exactly to the total.
	 */
	private Double getValorUltimaParcela(List<Titulo> listTitulos,
			RenegociacaoTitulos vo,Double valorRateado) {
		Double valor = 0d;
		valor = getSaldoTitulo(listTitulos) + vo.getJurosEmbutidos()+vo.getMultaEmbutida() - (valorRateado * (vo.getNrParcelas() - 1));
		return ContatoFormatUtil.arrredondarNumero(valor, 2);
	}

	/**
	 * Builds this installment's commission entries: one per original representative entry, with
	 * the base scaled by the fraction of its original title still open, then split across
	 * installments.
	 */
	private List<TituloRepresentante> getTitulosRepresentante(
			List<Titulo> listTitulos, RenegociacaoTitulos vo, Short nrParcela, Titulo titulo) 
	{
		List<TituloRepresentante> titulosRepresentante = new ArrayList<TituloRepresentante>();
		List<TituloRepresentante> newtitulosRepresentantes = new ArrayList<TituloRepresentante>();
		List<Representante> representantesOld = new ArrayList<Representante>();
		for (Titulo tit : listTitulos) {
			if (tit.getRepresentantes() != null && !tit.getRepresentantes().isEmpty()){
				for (TituloRepresentante r : tit.getRepresentantes()) {/*Resgata apenas os titulos dos representantes*/
					titulosRepresentante.add(r);
					// Distinct representatives compared with equals, so each representative is
					// processed once in the loop below.
					if(!representantesOld.contains(r.getRepresentante()))
						representantesOld.add(r.getRepresentante());
				}
			}
		}	
		for (Representante rep : representantesOld) {/*cada representante*/
			Double vrBCComissao = 0d;
			Double percComissao = 0d;
			for (TituloRepresentante titRep : titulosRepresentante) {
				if (rep.equals(titRep.getRepresentante())){/*Verifica titulo do representante e titulos principal do Representante*/
					Double saldo = titRep.getTitulo().getSaldo();
					Double valorTitulo = titRep.getTitulo().getValor();
					Double percSaldo = ((saldo * 100) / valorTitulo);
					percComissao = titRep.getPercComissao() != null ? titRep.getPercComissao() : 0d;
					// E.g. base 200 on an original title of value 100 with saldo 50 gives
					// percSaldo 50 and a scaled base of 100.
					vrBCComissao = titRep.getVrBCComissao() != null ? (titRep.getVrBCComissao() * percSaldo) / 100 : 0d;					
					TituloRepresentante newTitRep = new TituloRepresentante();
					newTitRep.setRepresentante(rep);
					newTitRep.setTitulo(titulo);
					newTitRep.setPercComissao(percComissao);
					newTitRep.setVrBCComissao(vrBCComissao);
					newtitulosRepresentantes.add(newTitRep);
				}
			}
		}
		for (TituloRepresentante t : newtitulosRepresentantes) {
			Double vrBCComissao = t.getVrBCComissao();
			Double percComissao = t.getPercComissao();	
			// A scaled base of 100 over 3 installments gives 33.33 here, and the last installment
			// gets 100 - 66.66 = 33.34.
			vrBCComissao = ContatoFormatUtil.arrredondarNumero(vrBCComissao/ vo.getNrParcelas(),2);
			if (nrParcela.equals(vo.getNrParcelas().shortValue()) && vo.getNrParcelas() > 1){
				t.setVrBCComissao(getVrBCComissao(t,vrBCComissao,vo));
			}
			else{
				t.setVrBCComissao(vrBCComissao);
				t.setPercComissao(percComissao);
			}			
		}
		return newtitulosRepresentantes;
	}



	/**
	 * Entries for the same representative and commission percent, coming from different original
	 * titles, are combined by adding their bases into the first such entry, which is the one kept.
	 */
	private void aglutinarComissaoReprsentante(List<Titulo> titulos) {		
		for (Titulo t : titulos) {
			List<TituloRepresentante> novosTitulos = new ArrayList<TituloRepresentante>();
			for (TituloRepresentante repOld : t.getRepresentantes()) {
				Boolean achou = false;								
				for (TituloRepresentante repNew : novosTitulos) {
					if (repNew.getRepresentante().equals(repOld.getRepresentante()) && repNew.getPercComissao().equals(repOld.getPercComissao())){
						repNew.setVrBCComissao(repNew.getVrBCComissao()+repOld.getVrBCComissao());
						achou = true;
						break;
					}
				}
				if (!achou)
					novosTitulos.add(repOld);
			}
			t.setRepresentantes(novosTitulos);
		}
	}



	/**
	 * The list passed in is the installments created so far, not the originals; the same holds for
	 * the three remainder methods below.
	 */
	private Double getValorAdicionalUltimaParcela(List<Titulo> listTitulos,
			RenegociacaoTitulos vo) {
		Double valorAdicional = 0d;
		for (Titulo t : listTitulos) {
			valorAdicional = valorAdicional + t.getValorAdicional();
		}

		return ContatoFormatUtil.arrredondarNumero((vo.getValorAdicional() - valorAdicional), 2);
	}



	private Double getValorDescontUltimaParcela(List<Titulo> listTitulos,
			RenegociacaoTitulos vo) {
		Double valorDesconto = 0d;
		for (Titulo t : listTitulos)
			valorDesconto = valorDesconto + t.getDescontoFinanceiro();
		return ContatoFormatUtil.arrredondarNumero((vo.getDesconto() - valorDesconto), 2);
	}



	private Double getValorMultaEmbutida(List<Titulo> listTitulos,
			RenegociacaoTitulos vo) {
		Double valorMultaEmbutida = 0d;
		for (Titulo t : listTitulos)
			valorMultaEmbutida += t.getValorMultaEmbutida();
		return ContatoFormatUtil.arrredondarNumero(vo.getMultaEmbutida() - valorMultaEmbutida, 2);
	}



	private Double getValorJurosEmbutida(List<Titulo> listTitulos,
			RenegociacaoTitulos vo) {
		Double valorJurosEmbutido = 0d;
		for (Titulo t : listTitulos)
			valorJurosEmbutido += t.getValorJurosEmbutido();
		return ContatoFormatUtil.arrredondarNumero(vo.getJurosEmbutidos() - valorJurosEmbutido, 2);
	}

	
}
